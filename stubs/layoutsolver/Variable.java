// Stand-in for layoutsolver.Variable: androidx.constraintlayout.core.SolverVariable (only its array type is
// named).
package layoutsolver;

import androidx.constraintlayout.core.SolverVariable;

public abstract class Variable extends SolverVariable {
    protected Variable(String name, SolverVariable.Type type) {
        super(name, type);
    }
}
