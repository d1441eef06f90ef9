// Stand-in for the outside one-key phone-number auth SDK: a layout that the app adds to the login page.
package com.mobile.auth.gatewayauth;

public final class AuthRegisterXmlConfig {
    private final int layoutId;
    private final XmlViewDelegate delegate;

    private AuthRegisterXmlConfig(Builder builder) {
        this.layoutId = builder.layoutId;
        this.delegate = builder.delegate;
    }

    public static final class Builder {
        private int layoutId;
        private XmlViewDelegate delegate;

        public Builder setLayout(int layoutId, XmlViewDelegate delegate) {
            this.layoutId = layoutId;
            this.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig(this);
        }
    }
}
