/*
 * Stores the locals of a suspended searchImages call, among them the profile, the item lists and
 * an ArrayList being filled. When resumed, it re-enters searchImages on owner with itself.
 */
package app.cloud;

import app.wallpaper2.ProfileEntity;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ImageSearchRepository.searchImages. Its fields keep the locals that must
 * survive a suspension.
 */
public final class SearchImagesContinuation extends ContinuationImpl {
    public ImageSearchRepository repository;
    public ProfileEntity profile;
    public List items;
    public List remaining;
    public ArrayList collected;
    public int index;
    public int count;
    public Object result;
    public int label;
    /**
     * The repository whose searchImages runs again on every resume; it is fixed in the
     * constructor.
     */
    public final ImageSearchRepository owner;

    public SearchImagesContinuation(ImageSearchRepository imageSearchRepository, Continuation continuation) {
        // The caller's continuation becomes the completion for the final result of searchImages.
        super(continuation);
        this.owner = imageSearchRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label tells searchImages that this call resumes saved state rather than
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchImages(null, null, this);
    }
}
