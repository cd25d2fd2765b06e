// Stand-in for app.callbacks.CreateLambda: the unidentified class whose lambda R8 merged as DispatchLambda type 0
// and reduced to a cast and a null dereference. No member of it is called.
package app.callbacks

class CreateLambda
