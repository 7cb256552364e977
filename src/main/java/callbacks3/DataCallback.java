/*
 * Receives results either as a pair of strings or as a raw list.
 */
package callbacks3;

import java.util.List;

public interface DataCallback {
void onPairReceived(String data1,String data2) ;
void onListReceived(List list);
}
