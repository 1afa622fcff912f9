// Stand-in for the ads SDK's ObjectInputStream provider interface.
package com.vungle.ads.internal.util;

import java.io.InputStream;
import java.io.ObjectInputStream;

public interface m_2 {
   ObjectInputStream provideObjectInputStream(InputStream inputStream);
}
