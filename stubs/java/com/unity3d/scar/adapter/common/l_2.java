// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common, obfuscated name
// l_2): an adapter error, with its message.
package com.unity3d.scar.adapter.common;

public class l_2 {
    private final String message;

    public l_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
