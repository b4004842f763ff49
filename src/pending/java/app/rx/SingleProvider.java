package app.rx;

import io.reactivex.p_2;

/**
 * Single-method provider; implementations return their source from getSingle.
 */
public interface SingleProvider {
	p_2 getSingle();
}
