package app.common.log;

/**
 * Nhóm log (cùng các giá trị với Logger.LogCategory) cho các lớp nhập thẳng app.common.log.LogCategory.
 */
public enum LogCategory {
    UI, COMMON, IO, CACHE, SNS_AUTH
}
