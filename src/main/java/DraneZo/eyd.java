/*
 * Declares the callbacks through which a client reports its events; most share the name a and
 * differ only by parameter list.
 */
package DraneZo;

/** Receives the events of a client. */
interface eyd
{
	void a(int commandId);

	void a(int errorCode, String description);

	void a(int commandId, int replyCode, boolean[] replyData);

	void a(String field, String value);

	void a(int level, String message, String logType);

	void a(int articleNumber, long bytesTransferred, long bytesTotal, int percentDone);

	void a(String numberedLine, String unNumberedLine, String messageId, int byteCount, String msgId, long uid, String partNum);

	void a(String numberedLine, String unNumberedLine, String messageId, int byteCount);

	void a(byte[] dataChunk, String uueinfo, String mimeheader, String partname, boolean[] endOfData);

	void a(String description);

	/**
	 * Named b because it takes one int, as a(int) does, and Java forbids two methods with the same
	 * name and parameter types.
	 */
	void b(int command);

	void a(int articleNumber, long bytesTransferred, int bytesTotal, byte[] line);
}
