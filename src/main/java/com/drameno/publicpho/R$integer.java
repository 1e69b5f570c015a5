/*
 * Holds resource identifiers for integer settings; each field is an id, and the number itself is
 * read at runtime, for example through Resources.getInteger.
 */
package com.drameno.publicpho;

public final class R$integer
{

    public static final int abs__max_action_buttons = 0x7f0b0000;
    public static final int config_activityDefaultDur = 0x7f0b0005;
    public static final int config_activityShortDur = 0x7f0b0004;
    public static final int image_size_limit = 0x7f0b0001;
    public static final int image_task_store_max = 0x7f0b0003;
    public static final int mem_default_image_size = 0x7f0b0002;

    public R$integer()
    {
    }
}
