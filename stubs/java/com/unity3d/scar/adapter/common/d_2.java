// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common, obfuscated name
// d_2): the handler an adapter reports its errors to.
package com.unity3d.scar.adapter.common;

public interface d_2<T> {
    void handleError(T error);
}
