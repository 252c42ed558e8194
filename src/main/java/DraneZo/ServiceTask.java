package DraneZo;

import java.util.ArrayList;
import java.util.List;

/** A task that processes data for a context and ends with a result. */
abstract class ServiceTask {

    protected Object context;

    /**
     * Processes each piece of data in turn and returns what processing gave, followed by the task's
     * result. cleanup runs however the run ends.
     */
    List<ResultData> run(Object context, List<ResultData> data) throws Exception {
        this.context = context;
        try {
            List<ResultData> results = new ArrayList<ResultData>();
            for (ResultData d : data)
                results.add(process(d));
            results.add(createResult());
            return results;
        } finally {
            cleanup();
        }
    }

    protected abstract void cleanup() throws Exception;

    protected abstract ResultData process(ResultData d) throws Exception;

    protected abstract ResultData createResult() throws Exception;
}
