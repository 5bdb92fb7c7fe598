// Stand-in for com.yuyakaido.android:card-stack-view (CardStackView), which Maven Central does not serve.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Top, Bottom
}
