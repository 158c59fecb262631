// Stand-in for the CTID identity SDK (cn.anicert.lib_identify.third): the result of an SDK call.
package cn.anicert.lib_identify.third;

public class Result<T> {

    /** 0 on success. */
    public int code;
    public String msg;
    public T value;

    public Result(int code, String msg, T value) {
        this.code = code;
        this.msg = msg;
        this.value = value;
    }
}
