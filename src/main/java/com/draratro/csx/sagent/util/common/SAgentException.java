package com.draratro.csx.sagent.util.common;

/**
 * Unchecked exception carrying an {@link SAgentErrorCode}; the cause is kept for callers that
 * inspect it.
 */
public class SAgentException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final SAgentErrorCode mErrorCode;

    private String mSentenceUID;

    public SAgentException(SAgentErrorCode errorCode) {
        super(String.valueOf(errorCode));
        this.mErrorCode = errorCode;
    }

    public SAgentException(SAgentErrorCode errorCode, Throwable cause) {
        super(String.valueOf(errorCode), cause);
        this.mErrorCode = errorCode;
    }

    public SAgentErrorCode getErrorCode() {
        return this.mErrorCode;
    }

    /**
     * Sets the id of the sentence the error belongs to.
     */
    public void setSentenceUID(String sentenceUID) {
        this.mSentenceUID = sentenceUID;
    }
}
