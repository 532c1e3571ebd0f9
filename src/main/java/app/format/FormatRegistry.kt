// The home screen's name for the format registry.
package app.format

typealias FormatRegistry = config.FormatRegistry
