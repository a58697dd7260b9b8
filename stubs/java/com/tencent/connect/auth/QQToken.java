// Stand-in for the Tencent QQ connect SDK's token (not available here): holds nothing.
package com.tencent.connect.auth;

public class QQToken {
}
