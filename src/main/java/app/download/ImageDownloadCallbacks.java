/*
 * Listener contract: start and cancel signals, per-product success with a file path or failure,
 * numeric error codes, and partial, loaded and completed product lists.
 */
package app.download;

import java.util.List;

import com.android.billingclient.api.ProductDetails;

public interface ImageDownloadCallbacks {
    void onListLoaded(List productList);
    void onFailure(String product, Exception exception);
    void onSuccess(String product, String imageFilePath);
    void onResult(ProductDetails product);
    void onStart();
    void onCancel();
    void onErrorCode(int reason, Exception e);
    void onPartialResult(List products);
    void onComplete(List products);
}
