/*
 * HTTP layer of the SDK. getInstance hands out one shared object, whose static context is used to
 * read device identifiers. Three request methods (an encoded POST, a GET and a form POST) each try
 * up to twice, pause 3 s after a failed try, and return the raw response stream or null.
 * WsdkLogin, WsdkSetRole and WsdkPay build JSON from UConstants state and their argument, send it
 * through doRequest to paths under URL_BASE, and turn the reply into text with stream2jobject and
 * Encrypt.decode. These calls block on the network and on sleeps, so they need a background
 * thread, since Android rejects network use on the main thread.
 */
package com.almevio.lihuo.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.almevio.lihuo.Util.Encrypt;
import com.almevio.lihuo.Util.UConstants;
import com.almevio.lihuo.domain.PayInfor;
import com.almevio.lihuo.domain.RoleInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDataImpl {
	private static final String TAG = "GetDataImpl";
	/**
	 * Static, so it is shared by every caller; it is set when the single instance is built.
	 */
	private static Context ctx;
	private static GetDataImpl getdataImpl;

	private GetDataImpl(Context ctx) {
		GetDataImpl.ctx = ctx;
	}

	/**
	 * A new instance is built only when none exists or the stored context is null. A later call
	 * with a different context gets back the instance bound to the first one.
	 */
	public static GetDataImpl getInstance(Context ctx) {
		if (getdataImpl == null || GetDataImpl.ctx == null) {
			getdataImpl = new GetDataImpl(ctx);
		}

		return getdataImpl;
	}

	/**
	 * The body is Encrypt.encode(request_str) as bytes in the platform default charset; a null
	 * request_str sends a POST with no body. On a 200 response, the content stream is returned
	 * open, and the caller must read and close it, as stream2jobject does.
	 */
	public InputStream doRequest(String url, String request_str) {
		InputStream response = null;
		HttpClient httpClient = NewHttpsClient.getHttpClient();
		if (httpClient == null) {
			return null;
		}
	
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("content-type", "text/html");
		HttpResponse httpResponse = null;
		Log.e("sdk", "request url:::" + url);
		Log.e("sdk", "request data:::" + request_str);

		if (request_str != null) {			
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(Encrypt.encode(request_str).getBytes());
			httpPost.setEntity(byteArrayEntity);
		}
		// 最多请求两次，失败后等待3秒
		for (int i = 0; i < 2; i++) {
			try {
				httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					response = entity.getContent();

					// The break also skips the sleep below, so a first-try success returns at
					// once.
					break;
				} else if (httpResponse.getEntity() != null) {
					// Draining the failed response's entity frees the connection, so the retry can
					// reuse the same client.
					httpResponse.getEntity().consumeContent();
				}
			} catch (ClientProtocolException cpe) {
				Log.e("sdk", "网络连接异常");
				cpe.printStackTrace();
			} catch (IOException ie) {
				Log.e("sdk", "网络连接异常");
				ie.printStackTrace();
			}

			// The pause also runs after the second failed try, so a request that fails twice takes
			// about 6 s plus the time of the two requests. An interrupt is logged and the loop
			// goes on.
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("sdk", "网络连接异常");
				e.printStackTrace();
			}
		}
		
		// Null means both tries failed, or the client could not be created.
		return response;
	}
	/**
	 * Uses the same two-try, 3-second retry as doRequest, but sends no body and applies no
	 * encoding, so any parameters must already be in the URL.
	 */
	public InputStream doGetRequest(String url) {
		InputStream response = null;
		HttpClient httpClient = NewHttpsClient.getHttpClient();
		if (httpClient == null) {
			return null;
		}
	
		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("content-type", "text/html");
		HttpResponse httpResponse = null;
		Log.e("sdk", "request url:::" + url);
		
		
		for (int i = 0; i < 2; i++) {
			try {
				httpResponse = httpClient.execute(httpGet);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					response = entity.getContent();

					break;
				} else if (httpResponse.getEntity() != null) {
					httpResponse.getEntity().consumeContent();
				}
			} catch (ClientProtocolException cpe) {
				Log.e("sdk", "网络连接异常");
				cpe.printStackTrace();
			} catch (IOException ie) {
				Log.e("sdk", "网络连接异常");
				ie.printStackTrace();
			}

			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("sdk", "网络连接异常");
				e.printStackTrace();
			}
		}
		
		return response;
	}
	/**
	 * params must not be null, since it is logged with toString before use. The pairs are
	 * form-encoded as UTF-8, and if that fails the POST goes out with no body.
	 */
	public InputStream doFormRequest(String url, List<NameValuePair> params) {
		InputStream response = null;
		HttpClient httpClient = NewHttpsClient.getHttpClient();
		if (httpClient == null) {
			return null;
		}
	
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("content-type", "application/x-www-form-urlencoded");
		
		Log.e("sdk", "request url:::" + url);
		Log.e("sdk", "request data:::" + params.toString());

		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpResponse httpResponse;
		for (int i = 0; i < 2; i++) {
			try {
				httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					response = entity.getContent();

					break;
				} else if (httpResponse.getEntity() != null) {
					httpResponse.getEntity().consumeContent();
				}
			} catch (ClientProtocolException cpe) {
				Log.e("sdk", "网络连接异常");
				cpe.printStackTrace();
			} catch (IOException ie) {
				Log.e("sdk", "网络连接异常");
				ie.printStackTrace();
			}

			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("sdk", "网络连接异常");
				e.printStackTrace();
			}
		}
		
		return response;
	}
	/**
	 * Gzips a byte array in memory. Any exception, including a null array that makes
	 * ByteArrayInputStream throw, makes it return null.
	 */
	public static byte[] compress(byte[] data) {
		byte[] output = null;
		try {

			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GetDataImpl.compress(bais, baos);
			// Reading the bytes after the GZIP stream has closed baos still works, because closing
			// a ByteArrayOutputStream has no effect on its buffer.
			output = baos.toByteArray();
			baos.flush();
			baos.close();
			bais.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Copies the input in 1024-byte chunks. finish writes the gzip trailer, and close also closes
	 * os; is is left open.
	 */
	public static void compress(InputStream is, OutputStream os)
			throws Exception {

		GZIPOutputStream gos = new GZIPOutputStream(os);

		int count;
		byte data[] = new byte[1024];
		while ((count = is.read(data, 0, 1024)) != -1) {
			gos.write(data, 0, count);
		}

		gos.finish();

		gos.close();
	}

	/**
	 * A null stream gives null. Otherwise the whole gzip stream is inflated into memory, turned
	 * into text with the platform default charset, and passed through Encrypt.decode. Input that
	 * is not gzip makes the GZIPInputStream constructor throw an IOException, so the result is
	 * null.
	 */
	public static String unzip(InputStream inputStream_buf) {

		try {
			if (inputStream_buf == null) {
				Log.e("sdk", "没有输入流========");
				return null;
			}
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					inputStream_buf);
			GZIPInputStream gzipInputStream = new GZIPInputStream(
					bufferedInputStream);
			Log.e("sdk", "文件解压成功");
			ByteArrayOutputStream byteArrayOutputStream_buf = new ByteArrayOutputStream();

			int count = 0;
			byte data_buf[] = new byte[1024];
			// read returns -1 at end of stream, which ends the loop; with a 1024-byte buffer it
			// does not return 0 before then.
			while ((count = gzipInputStream.read(data_buf)) > 0) {
				byteArrayOutputStream_buf.write(data_buf, 0, count);
			}

			gzipInputStream.close();

			byteArrayOutputStream_buf.close();
			String strg = new String(byteArrayOutputStream_buf.toByteArray());
			Log.e("sdk", "service back data:"+Encrypt.decode(strg));
			return Encrypt.decode(strg);
		} catch (IOException e) {
			Log.e("sdk", "解压文件异常:" + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true only when there is an active network that is both connected or connecting and
	 * available; a missing service, no active network or any exception gives false.
	 */
	public static boolean isNetWorkConneted(Context context) {
		ConnectivityManager connectivity;
		try {
			connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null) {
					if (info.isConnectedOrConnecting()) {
						if (info.isAvailable()) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Needs UConstants.init to have run, because it reads the shared LoginInfo. It returns "1"
	 * when the reply's "a" is 1, after copying the "c" fields into UserInfo; otherwise the reply's
	 * "b" message; and "0" for an empty reply or any JSON error.
	 */
	public String WsdkLogin() {
		
		JSONObject object = new JSONObject();
		
		try {

			object.put("username", UConstants.getLoginInfo().getLoginUser());// 账号
			object.put("imeil", UConstants.Imei(ctx)); // IMEI
			
			object.put("gameid", UConstants.getLoginInfo().getGameid());
			object.put("age", UConstants.getLoginInfo().getAge());
			object.put("androidid", UConstants.getandroidId(ctx));
		 
			object.put("channelname", UConstants.getLoginInfo().getChannelName());
			object.put("os", UConstants.getLoginInfo().getPhoneType()); // 手机类别
			object.put("extrasparams", UConstants.getLoginInfo().getExtrasparams());
			
			InputStream stream = doRequest(UConstants.URL_BASE+"login/index", object.toString());
			String decode = Encrypt.decode(stream2jobject(stream));
			if (decode != null && !decode.equals("")) {
				JSONObject object2 = new JSONObject(decode);
				// getInt throws if "a" is missing or not numeric, and the catch below turns that
				// into "0".
				if (object2.getInt("a") == 1) {
					object2 = object2.getJSONObject("c");
					UConstants.getUserInfo().setLogin_time(
							object2.getString("logintime"));
					UConstants.getUserInfo().setUsername(
							object2.getString("username"));
					UConstants.getUserInfo().setToken(object2.getString("token"));
					// The numeric age is stored as text, so a reply age of 18 becomes "18".
					UConstants.getUserInfo().setAge("" + object2.getInt("age"));
					return "1";
				} else {
					return object2.getString("b");
				}
			} else
				return "0";
		} catch (JSONException e) {

		}
		return "0";
	}

	// 提交角色信息
	public String WsdkSetRole(RoleInfo roleinfo){
		
		// The username comes from UserInfo, which WsdkLogin fills on success, so a role report
		// made before login carries whatever UserInfo held. The reply is decoded and logged only,
		// and the returned value does not depend on it.
		JSONObject object = new JSONObject();
		try {
			
			object.put("roleid",roleinfo.getRoleId());   //角色ID
			object.put("serverid", roleinfo.getServerId());  //服务器ID
			object.put("servername", roleinfo.getServerName());// 服务器名称
			object.put("rolename", roleinfo.getRoleName());// 角色名
			object.put("rolelevel", roleinfo.getRoleLevel());  //角色等级
			object.put("viplevel",  roleinfo.getVipLevel());  //VIP等级
			object.put("partyid", roleinfo.getPartyId());   //工会ID
			object.put("imeil",UConstants.Imei(ctx));
			object.put("androidid", UConstants.getandroidId(ctx));
			object.put("partyname",roleinfo.getPartyName());// 工会名称
			object.put("rolegender", roleinfo.getGameRoleGender());// 性别
			object.put("rolepower", roleinfo.getGameRolePower());// 战斗力
			object.put("professionid", roleinfo.getProfessionId());// 角色职业id
			object.put("profession", roleinfo.getProfession());// 角色职业
			object.put("friendlist", roleinfo.getFriendlist());// 游戏好友列表
			object.put("partyroleid", roleinfo.getPartyRoleId());//工会角色id
			object.put("partyrolename", roleinfo.getPartyRoleName());// 工会角色名称
			object.put("rolecdt", roleinfo.getRoleCreateTime());// 创建角色时间
			object.put("rolebalance", roleinfo.getGameRoleBalance());// 角色余额
			object.put("username", UConstants.getUserInfo().getUsername());
			object.put("gameid",UConstants.getGameInfo().getGameid());
			object.put("channelname", UConstants.getChannelInfo().getChannelName());
			// The role report goes to the role/index path under URL_BASE.
			InputStream stream = doRequest(UConstants.URL_BASE+"role/index", object.toString());
			String result= Encrypt.decode(stream2jobject(stream));
	
			Log.e("result",result);
		} catch (JSONException e) {
			}
		
		return "1";
		
	}

	/**
	 * Returns the decoded reply text unchanged when it is not empty; an empty reply or a JSON
	 * error gives "0". Null fields from payinfo are left out of the request, and sign is passed on
	 * exactly as payinfo holds it.
	 */
	public String WsdkPay(PayInfor payinfo) {
		JSONObject object = new JSONObject();
		String decode = null;
		try {

			object.put("roleid",payinfo.getRoleId());// 角色ID
			object.put("serverid", payinfo.getServerId());// 服务器ID
			object.put("servername", payinfo.getServerName());// 服务器名称
			object.put( "rolename", payinfo.getRoleName());// 角色名
			object.put( "rolelevel", payinfo.getUserLevel());// 角色等级
			object.put( "viplevel", payinfo.getVipLevel());// VIP等级
			object.put("partyname", payinfo.getPartyName());// 工会名称
			object.put("cporderid", payinfo.getCpOrderID());// CP订单号
			object.put("amount",payinfo.getAmount());// 充值金额
			object.put("count", payinfo.getCount());
			object.put("androidid",UConstants.getandroidId(ctx));
			object.put( "imeil",UConstants.Imei(ctx));
			object.put( "rolebalance", payinfo.getGameRoleBalance());// 游戏角色余额
			object.put( "extrasparams",payinfo.getExtrasParams()); 
			object.put( "goodsid",payinfo.getGoodsID());// 商品ID
			object.put( "goodsname", payinfo.getGoodsdesc());// 商品名称
			// The OS is fixed to "android" here, unlike login, which sends LoginInfo's phoneType.
			object.put( "os", "android"); // 手机类别
			object.put( "channelname", UConstants.getChannelInfo().getChannelName());// 渠道名
			object.put( "gameid", UConstants.getGameInfo().getGameid());
			object.put( "username",UConstants.getUserInfo().getUsername());
			object.put( "sign",payinfo.getSign());
			// The payment request goes to the pay/indexnew path under URL_BASE.
			InputStream stream = doRequest(UConstants.URL_BASE+"pay/indexnew", object.toString());
			decode = Encrypt.decode(stream2jobject(stream));
			
			Log.e("result", decode);
			if (decode != null && !decode.equals(""))
				return decode;
		} catch (JSONException e) {
			return "0";
		}

		return "0";
	}

	/**
	 * A null stream gives "". The stream is read in 4 KB chunks, each turned into text with the
	 * platform default charset, and it is closed in the finally block whether or not the read
	 * succeeds.
	 */
	public static String stream2jobject(InputStream in) {
		String json = "";
		// Text that starts with '[' is wrapped so callers can always parse an object; for example,
		// [1,2] becomes {"jarray":[1,2]}.
		if (in != null) {
			StringBuffer buffer = new StringBuffer();
			byte[] read = new byte[1024 * 4]; // 这里只管读出
			int readCount = 0;
			try {
				while ((readCount = in.read(read)) != -1) {
					buffer.append(new String(read, 0, readCount));
				}
				// 数组结果包装成对象
				if (buffer.length() > 0 && buffer.charAt(0) == '[')
					json = "{\"jarray\":" + buffer.toString() + "}";
				else
					json = buffer.toString();

			} catch (IOException e) {
				// If the read fails, json keeps its empty value, so the caller gets "".
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}



}
