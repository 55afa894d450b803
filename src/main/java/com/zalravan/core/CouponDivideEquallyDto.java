/*
 * Holds two BigDecimal amounts, a per-share amount and a leftover remainder. Lombok generates
 * accessors, equals, hashCode, toString, a builder and both constructors.
 */
package com.zalravan.core;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *  代金券均摊后数据传输对象
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CouponDivideEquallyDto implements Serializable {

    private static final long serialVersionUID = -7013588130380633145L;
    // 均摊金额
    private BigDecimal divideEquallyAmount;

    // 余出来的金额
    private BigDecimal remainderAmount;

}
