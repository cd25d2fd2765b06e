// Stand-in for app.lambda.DestinationChangedListener: androidx.navigation.NavController.OnDestinationChangedListener.
package app.lambda;

import androidx.navigation.NavController;

public interface DestinationChangedListener extends NavController.OnDestinationChangedListener {
}
