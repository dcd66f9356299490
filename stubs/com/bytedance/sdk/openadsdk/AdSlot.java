/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, an ad service that no registry serves:
 * only the members this project calls. It shows placeholder views and plays no real ads.
 */
package com.bytedance.sdk.openadsdk;

/**
 * What an ad request asks for.
 */
public class AdSlot {
    String codeId = "";
    int adCount = 1;
    float expressViewWidth;
    float expressViewHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        /** The placeholder videos play in either orientation. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** The placeholder splash view fills its container, whatever size is accepted. */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
