// Stand-in for com.yuyakaido.android:card-stack-view (CardStackView), which Maven Central does not serve.
package com.yuyakaido.android.cardstackview;

import android.view.animation.Interpolator;

/** How a card moves when it is rewound by code; built like SwipeAnimationSetting. */
public final class RewindAnimationSetting {
    final SwipeAnimationSetting setting;

    private RewindAnimationSetting(SwipeAnimationSetting setting) {
        this.setting = setting;
    }

    public static final class Builder {
        /**
         * Defaults to Right and linear, where the library uses Bottom and DecelerateInterpolator.
         */
        private final SwipeAnimationSetting.Builder builder = new SwipeAnimationSetting.Builder();

        public Builder setDirection(Direction direction) {
            builder.setDirection(direction);
            return this;
        }

        public Builder setDuration(int duration) {
            builder.setDuration(duration);
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            builder.setInterpolator(interpolator);
            return this;
        }

        public RewindAnimationSetting build() {
            return new RewindAnimationSetting(builder.build());
        }
    }
}
