// Stand-in for a part of Unity's SCAR adapter (load listener): told when an ad has loaded.
package adrequest;

public interface AdLoadListener {
    void onAdLoaded();
}
