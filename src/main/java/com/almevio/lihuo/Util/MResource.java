package com.almevio.lihuo.Util;

import android.content.Context;

public class MResource {

	/** The resource id of the given type and name in this app's package, 0 when there is none. */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
