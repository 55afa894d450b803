package com.zalravan.core;

import java.util.List;

/**
 * @description: 分页查询结果，RESTResponse把list和totalCount写入响应
 */
public class PageBeanResult<T> {

    // 当前页数据
    public List<T> list;

    // 总数
    public long totalCount;
}
