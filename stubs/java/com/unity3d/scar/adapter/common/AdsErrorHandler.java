// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common): the handler an
// adapter reports its errors to.
package com.unity3d.scar.adapter.common;

public interface AdsErrorHandler<T> {
    void handleError(T error);
}
