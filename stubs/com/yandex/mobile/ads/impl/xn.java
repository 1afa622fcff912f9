// Stand-in for an ads SDK callback interface whose own members the code never calls.
package com.yandex.mobile.ads.impl;

public interface xn {
}
