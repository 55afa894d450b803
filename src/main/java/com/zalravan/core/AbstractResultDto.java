/*
 * Base for serializable result objects that carry a text message and an integer return code,
 * starting as "OK" with code 0. Success means a zero code. Equality and hashing compare both
 * fields by value, and canEqual lets subclasses refuse to match the base type.
 */
package com.zalravan.core;

import java.io.Serializable;

/**
 * @description: 基本响应DTO
 */
public abstract class AbstractResultDto implements Serializable {

    private static final long serialVersionUID = 8088998466512252365L;

    // 错误信息
    protected String msg;
    // 返回码
    protected int rc = 0;

    public AbstractResultDto() {
        msg = "OK";
    }

    public boolean testSuccess() {
        return (0 == rc);
    }

    public String getMsg() {
        return this.msg;
    }

    public int getRc() {
        return this.rc;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AbstractResultDto)) return false;
        final AbstractResultDto other = (AbstractResultDto) o;
        // Asking the other side's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to narrow what it matches.
        if (!other.canEqual(this)) return false;
        final Object thisMsg = this.getMsg();
        final Object otherMsg = other.getMsg();
        if (thisMsg == null ? otherMsg != null : !thisMsg.equals(otherMsg)) return false;
        if (this.getRc() != other.getRc()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AbstractResultDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object thisMsg = this.getMsg();
        // A null message contributes 43; e.g. a null msg with rc 0 gives (1*59+43)*59+0 = 6018.
        result = result * PRIME + (thisMsg == null ? 43 : thisMsg.hashCode());
        result = result * PRIME + this.getRc();
        return result;
    }

    @Override
    public String toString() {
        return "AbstractResultDto(msg=" + this.getMsg() + ", rc=" + this.getRc() + ")";
    }

}
