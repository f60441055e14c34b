/*
 * Demo screen that drives the WsdkManger singleton. It hands the activity to the manager,
 * registers result listeners, initializes the manager, and wires three views to login, payment and
 * role reporting. The only state kept between calls is username, which the login success listener
 * fills and the payment signature later reads, so a payment signs with a real name only after a
 * successful login. onResume forwards to the manager so it sees the activity return.
 */
package com.almevio.lihuo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.almevio.lihuo.Util.Md5Util;
import com.almevio.lihuo.domain.PayInfor;
import com.almevio.lihuo.domain.RoleInfo;
import com.almevio.lihuo.domain.UserInfo;

public class MainActivity extends Activity{
    private String username;
    private WsdkManger wsdkManger;
    private EditText editText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The manager gets onCreate first, then sdkinit registers the listeners, and only then is
        // init called, so any callback that init raises finds its listener already in place.
        wsdkManger = WsdkManger.getInstance(this);
        wsdkManger.onCreate(this);
        sdkinit();
        wsdkManger.init(this);
        findViewById(R.id.iv_last_splash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WsdkManger.getInstance(MainActivity.this).login(MainActivity.this);
            }
        });
        // Despite its id, this view is read as the text field holding the pay amount.
        editText = findViewById(R.id.myProgressBar);
        findViewById(R.id.iv_url_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount defaults to "1" when the field is empty. Any non-empty text, for
                // example "30", is passed as the amount unchanged and without a numeric check,
                // while the price stays 0.1.
                String amount = "1";
                  if (!editText.getText().toString().equals("")) {
                      amount = editText.getText().toString();
                  }
                PayInfor payInfor = new PayInfor();
                payInfor.setAmount(amount);
                payInfor.setCount(1);
                payInfor.setPrice(0.1);//设置价格
                payInfor.setCpOrderID("1");
                payInfor.setExtrasParams(null);
                payInfor.setGameRoleBalance("10");
                payInfor.setGoodsdesc("商品");
                payInfor.setGoodsID("1");
                payInfor.setGoodsName("商品名称");
                payInfor.setPartyName("工会名");
                payInfor.setRoleId("1");
                payInfor.setRoleName("角色名");
                payInfor.setServerId("1");
                payInfor.setServerName("服务器名字");
                payInfor.setUserLevel("1");
                payInfor.setVipLevel("1");
                // The sign source joins username, role id, CP order id, amount and the fixed
                // string with "#". With username "u1" and amount "30" it is
                // "u1#1#1#30#YOUR_APP_SECRET", and its MD5 becomes the sign. Changing the order or
                // the separator changes the digest.
                String str = username;
                str = str + "#" + payInfor.getRoleId();
                str = str + "#" + payInfor.getCpOrderID();
                str = str + "#" + payInfor.getAmount();
                str = str + "#" + "YOUR_APP_SECRET";

                payInfor.setSign(Md5Util.md5(str));
                WsdkManger.getInstance(MainActivity.this).pay(MainActivity.this, payInfor);
            }
        });

        findViewById(R.id.qk_img_loading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a role record from fixed sample values and hands it to the manager. Every
                // field is a string, including numeric ones such as level and power.
                RoleInfo roleInfo = new RoleInfo();
                roleInfo.setFriendlist("123");
                roleInfo.setGameRoleBalance("123");
                roleInfo.setGameRoleGender("男or女");
                roleInfo.setGameRolePower("1");
                roleInfo.setPartyId("1");
                roleInfo.setPartyName("一号工会");
                roleInfo.setPartyRoleName("1");
                roleInfo.setRoleName("角色名");
                roleInfo.setPartyRoleId("1");
                roleInfo.setRoleCreateTime("1");
                roleInfo.setProfession("职业名称");
                roleInfo.setProfessionId("1");
                roleInfo.setRoleLevel("1");
                roleInfo.setRoleId("1");
                roleInfo.setServerId("1");
                roleInfo.setServerName("服务器名称");
                roleInfo.setVipLevel("1");
                WsdkManger.getInstance(MainActivity.this).setRoleInfo(roleInfo);//设置角色信息
            }
        });
    }

    /**
     * Registers one listener for each kind of manager event. Only login success acts, by saving
     * the username. Every other body is empty, so payment, init, logout, user switch and exit
     * results are ignored here.
     */
    private void sdkinit() {
        wsdkManger.setLoginLinstener(new WsdkManger.LoginLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                username = userInfo.getUsername();
            }
            @Override
            public void onFailed(String msg) {
            }
        });

        wsdkManger.setPayLinstener(new WsdkManger.PayLinstener() {
            @Override
            public void onSuccess(String orderId) {

            }

            @Override
            public void onFailed(String orderId) {

            }

            @Override
            public void onCancel(String orderId) {

            }
        });

        wsdkManger.setInitLinstener(new WsdkManger.InitLinstener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
            }
        });

        wsdkManger.setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
            }
        });

        wsdkManger.setSwitchUserLinstener(new WsdkManger.SwitchUserLinstener() {
            // A switched-in account does not replace username, so later payment signatures keep
            // the name from the last login.
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailed() {
            }
        });

        wsdkManger.setExitLinstener(new WsdkManger.ExitLinstener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        WsdkManger.getInstance(this).onResume(this);
    }
}
