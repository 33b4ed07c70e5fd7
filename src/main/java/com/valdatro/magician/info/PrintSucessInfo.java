package com.valdatro.magician.info;

/**
 * Reply of a print request: Result is the text shown to the user.
 */
public class PrintSucessInfo {

    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
