/* Stand-in for the WuKongIM SDK's send options; used as a type only. */
package com.xinbida.wukongim.entity;

public class WKSendOptions {
}
