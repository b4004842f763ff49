package com.milalia.eptt.android.dpad.settings

import com.milalia.eptt.android.fragment.PermissionFragment

class DpadPermissionFragment : PermissionFragment()
