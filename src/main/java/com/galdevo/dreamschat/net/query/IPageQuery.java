/*
 * A query that can move to its next page or start over, with a default page size of 10.
 */
package com.galdevo.dreamschat.net.query;

public interface IPageQuery extends IQuery {

    int DEFAULT_SIZE = 10;

    void nextPage();

    void refresh();
}
