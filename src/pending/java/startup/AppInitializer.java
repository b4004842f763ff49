/*
 * Creates the components named in manifest metadata, each through its no-argument constructor,
 * running their dependencies first and creating each class only once. A volatile singleton guarded
 * by lock holds the application context, the discovered classes and a map from each class to its
 * result. discoverInitializers fills the class set and starts initializeComponent, which recurses
 * depth-first and tracks the classes in progress to catch cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.bumptech.glide.c_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {
	public volatile static AppInitializer instance;
	public final static Object lock = new Object();
	public final Context appContext;
	public final HashSet initializerClasses;
	public final HashMap createdInstances;

	public AppInitializer( Context applicationContext ) {
		// Keeping the application context means the singleton does not hold on to an activity.
		appContext = applicationContext.getApplicationContext();
		initializerClasses = new HashSet();
		createdInstances = new HashMap();
	}

	public static AppInitializer getInstance( Context context ) {
	// This is double-checked locking: the volatile field makes the built instance visible to other
	// threads, and the context from the first call is the one kept.
	if ( instance == null ) {
			synchronized ( lock ) {
				if ( instance == null ) {
					instance = new AppInitializer( context );
				}
			}
		}
		return instance;
	} // getInstance


	public Object initializeComponent( Class componentClass, HashSet initializingSet ) {
		try {
			if ( c_2.w() ) {
				Trace.beginSection( componentClass.getSimpleName() );
			}

			// For example, if A depends on B and B on A, initializing A adds A, then B, then meets
			// A again and throws. Each enclosing call wraps that error in a StartupException.
			if ( initializingSet.contains( componentClass ) ) {

				StringBuilder sb = new StringBuilder();
				sb.append( "Cannot initialize " ).append( componentClass.getName() ).append( ". Cycle detected." );
				throw new IllegalStateException( sb.toString() );
			}

			if ( !createdInstances.containsKey( componentClass ) ) {
				initializingSet.add( componentClass );

				try {
					Object instance = componentClass.getDeclaredConstructor().newInstance();
					Initializer component = (Initializer) instance;
					List dependencies = component.dependencies();
					if ( !dependencies.isEmpty() ) {

						for( Object o : dependencies ) {
							Class dependency = (Class) o;
							if ( !createdInstances.containsKey( dependency ) ) {
								initializeComponent( dependency, initializingSet );
							}
						}
					}

					// create runs only after every dependency has a result, and its result is
					// cached so later requests return the same object.
					Object result = component.create( appContext );

					initializingSet.remove( componentClass );
					createdInstances.put( componentClass, result );
					return result;

				} catch ( Throwable e ) {
					throw new StartupException( e );
				}
			}
			else {

				return createdInstances.get( componentClass );

			}
		}
		finally {

			Trace.endSection();
		}

	} // initializeComponent


	public void discoverInitializers( Bundle metadata ) {
		// Only metadata entries whose value equals this string resource are treated as initializer
		// class names.
		String value = appContext.getString( 2131886186 );
		try {
			if ( metadata != null ) {

				// Tracks the components being initialized, to detect cycles.
				HashSet supplier = new HashSet();

				// Get a Set that contains all the metadata keys.
				Set initializers = metadata.keySet();
				for ( Object o : initializers ) {
					String key = (String) o;
					String s = metadata.getString( key, null );
					if ( value.equals( s ) ) {

						// Keep the classes that implement Initializer.
						Class clazz = Class.forName( key );
						// Classes that do not implement Initializer are skipped without an error.
						if ( Initializer.class.isAssignableFrom( clazz ) ) {
							initializerClasses.add( clazz );

						}
					}
				} // processing initializers


				for ( Object o : initializerClasses ) {
					Class component = (Class) o;
					this.initializeComponent( component, supplier );
				}

			} // initializers in manifest
		} catch ( ClassNotFoundException cause ) {
			throw new StartupException( cause );
		}

	} // discoverInitializers

}
