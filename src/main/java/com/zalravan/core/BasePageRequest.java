/*
 * Paging request holding a 1-based page number, a page size and a total count. Bean validation
 * sets minimums of 1, and helpers turn page and size into a row offset and limit.
 */
package com.zalravan.core;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Min;

/**
 * @description: 基本请求DTO
 */
@ApiModel("分页")
public class BasePageRequest implements Serializable {
    private static final long serialVersionUID = 7826864248793954361L;

    @ApiModelProperty(value = "当前页码", required = true, example = "1", allowEmptyValue = false)
    @Min(1)
    private Integer pageNo = 1;

    @ApiModelProperty(value = "每页显示多少条", required = true, example = "10", allowEmptyValue = false)
    @Min(1)
    private Integer pageSize = 10;

    @ApiModelProperty("总数（不传参）")
    private long count;

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public int getFirst() {
        // Zero-based row offset; e.g. page 3 with size 10 gives (3-1)*10 = 20. A null page or size
        // throws on unboxing.
        return (this.pageNo - 1) * this.pageSize;
    }

    public int getLast() {
        // Returns the number of rows to fetch, not an end index.
        return this.pageSize;
    }
}
