/*
 * Checked exception carrying a code and a detail string, both set once by the constructor and
 * exposed through getters.
 */
package cn.zenteria.mobile.sunshine.error;

public final class ServiceError extends Exception {

    private String code;
    
    private String detail;
    
    public ServiceError(String code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDetail() {
        return this.detail;
    }
}
