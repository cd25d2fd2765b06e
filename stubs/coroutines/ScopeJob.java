// Stand-in for kotlinx.coroutines.JobImpl (what Job(parent) builds; R8 name coroutines.ScopeJob): extends it.
package coroutines;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public class ScopeJob extends JobImpl {
    public ScopeJob(Job parent) {
        super(parent);
    }
}
