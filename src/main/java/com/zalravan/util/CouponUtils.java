/*
 * Splits a coupon amount into equal two-decimal shares plus one last share that absorbs the
 * rounding remainder, and returns both in a CouponDivideEquallyDto.
 */
package com.zalravan.util;

import com.zalravan.core.CouponDivideEquallyDto;
import com.zalravan.core.ZAErrorCode;
import com.zalravan.core.ZAException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class CouponUtils {

	public static CouponDivideEquallyDto divideEqually(int splitQuantity, BigDecimal totalAmount) {

		if (Objects.isNull(totalAmount) ||
				totalAmount.compareTo(BigDecimal.ZERO) <= 0 ||
				splitQuantity <= 0

		) {
			throw new ZAException(ZAErrorCode.ZA_VALID_FAILED, "总金额和拆分数量应大于0");
		}

		// Worked example: 10.00 split 3 ways gives 3.33 each; rounded down, so the shares never
		// exceed the total.
		BigDecimal divideEquallyAmount = totalAmount.divide(new BigDecimal(splitQuantity), 2, RoundingMode.DOWN);
		// The last share is the total minus n-1 equal shares: 10.00 over 3 gives 10.00 - 6.66 =
		// 3.34. With a quantity of 1 it equals the total.
		BigDecimal remainderAmount = totalAmount.subtract(divideEquallyAmount.multiply(new BigDecimal(splitQuantity - 1)));
		return CouponDivideEquallyDto
				.builder()
				.divideEquallyAmount(divideEquallyAmount)
				.remainderAmount(remainderAmount)
				.build();
	}
}
