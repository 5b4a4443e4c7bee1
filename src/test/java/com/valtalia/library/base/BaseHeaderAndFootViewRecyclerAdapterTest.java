/*
 * Tests how BaseHeaderAndFootViewRecyclerAdapter arranges a header, the content rows and a loading
 * footer, and how binding the footer asks the load-more listener for the next page. Rows is a
 * small subclass whose append sets the footer to Loading after a full page and to TheEnd after a
 * short one, and whose getLastId counts pages. Views are created and bound by calling the adapter
 * directly, without a RecyclerView, so each test sees exactly what binding one position produces.
 */
package com.valtalia.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtalia.library.widget.LoadingFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseHeaderAndFootViewRecyclerAdapterTest {

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    /** A paged list like the shop and announcement lists: rows of text, a page counter as last id. */
    static class Rows extends BaseHeaderAndFootViewRecyclerAdapter {
        final List<String> items = new ArrayList<>();
        /**
         * Raised by getLastId before use, so the first page asked for is 1.
         */
        int page;

        Rows() {
            super(RuntimeEnvironment.getApplication());
        }

        void append(List<String> more) {
            // The status is set before the rows are added. The assertions only hold if top equals
            // the page size of 2 given to setFootView, so two rows mean Loading and one means
            // TheEnd.
            setFooterViewStatus(more.size() < top ? LoadingFooter.State.TheEnd : LoadingFooter.State.Loading);
            items.addAll(more);
        }

        @Override
        public int getContentCount() {
            return items.size();
        }

        @Override
        public int getContentViewType(int contentPosition) {
            // Every content row reports type 7, which the first test reads back at position 1.
            return 7;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int contentPosition) {
            ((TextView) holder.itemView).setText(items.get(contentPosition));
        }

        @Override
        public RecyclerView.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
            return new Holder(view);
        }

        @Override
        public String getLastId() {
            return String.valueOf(++page);
        }
    }

    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    private final List<String> asked = new ArrayList<>();

    private Rows rowsWithHeaderAndFooter() {
        Rows rows = new Rows();
        rows.setHeaderView(new FrameLayout(parent.getContext()));
        rows.setFootView(2, new BaseHeaderAndFootViewRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void loadMore(int pageSize, String lastId) {
                // Records each request as pageSize/lastId, for example 2/1.
                asked.add(pageSize + "/" + lastId);
            }
        });
        return rows;
    }

    private View bind(Rows rows, int position) {
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(parent, rows.getItemViewType(position));
        rows.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void headerComesFirstAndFooterLastAroundTheContentRows() {
        Rows rows = rowsWithHeaderAndFooter();
        rows.append(Arrays.asList("a", "b"));

        // One header, two rows and one footer make 4, with the rows at 1 and 2 and the footer at
        // 3.
        assertEquals(4, rows.getItemCount());
        assertEquals(7, rows.getItemViewType(1));
        assertEquals("a", ((TextView) bind(rows, 1)).getText().toString());
        assertEquals("b", ((TextView) bind(rows, 2)).getText().toString());
        assertSame(LoadingFooter.class, bind(rows, 3).getClass());
    }

    @Test
    public void footerInViewAsksForTheNextPageOnceUntilThePageArrivesAndStopsAtTheEnd() {
        Rows rows = rowsWithHeaderAndFooter();
        bind(rows, 1);                        // empty list: the footer asks for nothing
        rows.append(Arrays.asList("a", "b")); // a full page: more may come

        // The footer is at 3 and Loading, so this bind asks for page size 2 and last id 1.
        bind(rows, 3);
        bind(rows, 3);                        // still waiting for page 1
        rows.append(Arrays.asList("c"));      // a short page: the end
        // After the short page the footer is at 4 and set to TheEnd, so binding it asks for
        // nothing.
        bind(rows, 4);

        assertEquals(Arrays.asList("2/1"), asked);
        // At the end the footer is still shown rather than hidden.
        assertEquals(View.VISIBLE, bind(rows, 4).getVisibility());
    }
}
