// Stand-in for the support library's LinearLayoutManager. Own code written from its callers: the vertical list
// layout that RecyclerView carries out.
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays a {@link RecyclerView}'s items out one below the other.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
