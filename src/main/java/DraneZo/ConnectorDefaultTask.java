/*
 * Pass-through task: process returns its input unchanged, cleanup does nothing, and the initial
 * result carries code 0 and no data.
 */
package DraneZo;

class ConnectorDefaultTask extends ServiceTask {
    @Override
    protected void cleanup() throws Exception {
    }

    @Override
    protected ResultData process(ResultData d) throws Exception {
        return d;
    }

    @Override
    protected ResultData createResult() throws Exception {
        return new ResultBuilder(context, null).withCode(0).build();
    }
}
