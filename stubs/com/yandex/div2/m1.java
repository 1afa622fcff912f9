package com.yandex.div2;

/** Stand-in for DivKit's renamed DivData (a type only here). */
public class m1 {
}
