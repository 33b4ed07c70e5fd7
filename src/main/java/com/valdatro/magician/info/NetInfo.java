package com.valdatro.magician.info;

/**
 * Reply envelope of the full-URL requests: {"code":0,"msg":"...","data":...}. data is kept as JSON
 * text and parsed by the caller. The connector sets code -1 (no network) or -2 (exception / HTTP
 * error) itself.
 */
public class NetInfo {
	private int code;
	private String msg;
	private String data;

	public NetInfo() {
	}

	public NetInfo(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "NetInfo{" +
				"code=" + code +
				", msg='" + msg + '\'' +
				", data='" + data + '\'' +
				'}';
	}
}
