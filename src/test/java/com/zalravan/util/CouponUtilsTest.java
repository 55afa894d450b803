/*
 * Tests CouponUtils.divideEqually, which splits an amount into equal shares with a last share
 * holding the remainder, and refuses zero input with code 1001.
 */
package com.zalravan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zalravan.core.CouponDivideEquallyDto;
import com.zalravan.core.ZAException;

import java.math.BigDecimal;

import org.junit.Test;

public class CouponUtilsTest {

	@Test
	public void lastShareTakesTheRemainder() {
		CouponDivideEquallyDto d = CouponUtils.divideEqually(3, new BigDecimal("10.00"));
		// 10.00 over 3 gives 3.33 each, and the last share takes 10.00 − 2 × 3.33 = 3.34;
		// BigDecimal equality also compares scale.
		assertEquals(new BigDecimal("3.33"), d.getDivideEquallyAmount());
		assertEquals(new BigDecimal("3.34"), d.getRemainderAmount());
		d = CouponUtils.divideEqually(150, new BigDecimal("1.00"));
		// Over 150 shares each rounds to 0.00, so the last share takes all 1.00.
		assertEquals(new BigDecimal("0.00"), d.getDivideEquallyAmount());
		assertEquals(new BigDecimal("1.00"), d.getRemainderAmount());
	}

	@Test
	public void zeroAmountOrQuantityIsRefused() {
		for (Object[] c : new Object[][] {{3, BigDecimal.ZERO}, {0, BigDecimal.TEN}}) {
			try {
				CouponUtils.divideEqually((Integer) c[0], (BigDecimal) c[1]);
				fail();
			} catch (ZAException e) {
				assertEquals(1001, e.get_code());
			}
		}
	}
}
