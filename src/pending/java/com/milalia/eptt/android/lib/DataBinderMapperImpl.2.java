package com.milalia.eptt.android.lib;

/**
 * The rest of DataBinderMapperImpl: the ptt_act case of getDataBinder, kept out of the built mapper until
 * ChatWidgetBinding and ESChatWidget build.
 */
public class DataBinderMapperImpl {

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        Object tag = view.getTag();
        switch (localizedLayoutId) {
            case  LAYOUT_PTTACT: {
                if ("layout/ptt_act_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.s0(view, 11, null, ChatWidgetBinding.viewsWithIds);
                    ChatWidgetBinding binding = new ChatWidgetBinding(null, view, (ESChatWidget) bindings[3],
                            (ConstraintLayout) bindings[5], (FragmentContainerView) bindings[8],
                            (ConstraintLayout) bindings[0], (LinearLayout) bindings[9], (FrameLayout) bindings[1],
                            (TextView) bindings[7], (TextView) bindings[6], (ImageView) bindings[4]);
                    binding.dirtyFlags = -1L;
                    binding.root.setTag(null);
                    view.setTag(2131296506, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ptt_act is invalid. Received: " + tag);
            }
        }
        return null;
    }
}
