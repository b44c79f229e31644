package de.belsatia.meinbudget.ui.adapter

private const val OPEN_FUTURE_MONTHS_ID = "open.future.months.id"
private const val TAG_BALANCE = "tag.balance"
private const val TAG_SEPARATOR = "tag.separator"

private const val TYPE_LOADING = 100
private const val TYPE_MONTH_BALANCE = 101
private const val TYPE_NEXT_MONTH_BALANCE = 102
private const val TYPE_OPEN_FUTURE_MONTHS = 103
private const val LOADING_ID = "loading.id"

private const val ROTATION_ANGLE = 90f
private const val ROTATION_DURATION = 300L
