// Stand-in for the Umeng social SDK's log switch (not available here): the flag is kept, nothing reads it.
package com.umeng.socialize.utils;

public class Log {
	public static boolean LOG = false;
}
