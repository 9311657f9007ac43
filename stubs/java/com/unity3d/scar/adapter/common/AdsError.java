// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common): an adapter error,
// with its message.
package com.unity3d.scar.adapter.common;

public class AdsError {
    private final String message;

    public AdsError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
