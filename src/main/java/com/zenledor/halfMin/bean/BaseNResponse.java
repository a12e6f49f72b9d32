/*
 * Generic paged envelope: a text code, one page of items, tips, and a flag saying whether more
 * pages follow.
 */
package com.zenledor.halfMin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response envelope with a string code and one page of a list (HttpNConsumer).
 */
public class BaseNResponse<T> {

    private String code;
    /**
     * Empty list by default, so an answer without data iterates as zero items.
     */
    private List<T> data = new ArrayList<>();
    private String tips;
    /**
     * Primitive boolean, so a missing flag reads false and ends paging.
     */
    private boolean hasNextPage;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
