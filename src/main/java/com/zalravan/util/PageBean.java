/*
 * Paging values: page number, page size as limit, and whether a total count is wanted, all fixed
 * at construction.
 */
package com.zalravan.util;

/**
 * 分页参数：页码、每页条数、是否需要计算总数
 */
public class PageBean {

	private Long page;
	private Long limit;
	private boolean needCount;

	public PageBean(Long page, Long limit, boolean needCount) {
		this.page = page;
		this.limit = limit;
		this.needCount = needCount;
	}

	public Long getPage() {
		return page;
	}

	public Long getLimit() {
		return limit;
	}

	public boolean isNeedCount() {
		return needCount;
	}
}
