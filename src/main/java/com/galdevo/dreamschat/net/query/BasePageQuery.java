/*
 * Keeps paging state next to a params map that subclasses fill with their own filters: the page
 * number starting at 1, the page size and a has-more flag. toParams writes the current page into
 * that same map and returns it, so the caller gets the live map rather than a copy and sees later
 * changes.
 */
package com.galdevo.dreamschat.net.query;

import android.support.annotation.NonNull;
import android.util.ArrayMap;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BasePageQuery implements IPageQuery {

    private int pageSize = DEFAULT_SIZE ; //标准分页大小
    private int pageNum = 1;  //第一页
    //是否还有更多页
    private AtomicBoolean hasMore = new AtomicBoolean(true);

    protected Map<String, Object> params = new ArrayMap<>();

    @NonNull
    @Override
    public Map<String, Object> toParams() {
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return params;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void nextPage() {
        // After setNoMore the page stays where it is until refresh or reset sets the flag back.
        if (hasMore.get())
            pageNum++;
    }

    @Override
    public void refresh() {
        pageNum = 1;
        setHasMore();
    }

    public void rollback() {
        // Has no lower bound: calling it on page 1 gives page 0.
        pageNum--;
    }

    public boolean isFirstPage() {
        return pageNum == 1;
    }

    public void setNoMore() {
        hasMore.compareAndSet(true, false);
    }

    public void setHasMore() {
        hasMore.compareAndSet(false, true);
    }

    public boolean hashMore() {
        return hasMore.get();

    }

    public void reset() {
        hasMore.compareAndSet(false, true);
        pageNum = 1;
    }
}
