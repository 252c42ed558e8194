/*
 * Declares the callbacks a request engine reports through: variables, status, data, errors, data
 * chunks, signatures and SQL text.
 */
package DraneZo;

/** Receives the callbacks of a request engine. */
interface ResponseHandler
{
	void onVariable(String var, String val, boolean[] bAll);

	void onStatus(int code, String msg);

	void onData(String name, byte[] instream);

	void onError(String tableName, String errCode, String errMsg, String altSqlState);

	void onChunk(String tableName, String sqlData, String localeSQL, byte[] bChunk);

	void onSignature(byte[] siginfo, String sb, String keyName, String keyName2, boolean[] bContinue);

	void onSql(String sql);
}
