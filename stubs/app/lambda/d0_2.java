// Stand-in for app.lambda.d0_2: androidx.navigation.NavGraph, the same class as x1.d0_2 under a second R8 name (so
// it extends that stand-in).
package app.lambda;

public abstract class d0_2 extends x1.d0_2 {
}
